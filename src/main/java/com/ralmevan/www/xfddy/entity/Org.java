package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;

/**
 * The organisation a Customer belongs to. Serializable because Customer travels in extras. No
 * caller reads its fields.
 */
public class Org implements Serializable {
}
