/*
 * Declares an empty class with no members and no superclass.
 */
package com.ralmevan.www.xfddy.html;

public class CommonWebViewActivity {
}
