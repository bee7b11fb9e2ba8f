/*
 * FileProvider subclass that adds nothing of its own.
 */
package com.ralmevan.www.xfddy.utils;

import android.support.v4.content.FileProvider;

public class MultiFileProvider extends FileProvider {
}
