/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrorix.tos.jpush;

public class JpushUtils {
}
