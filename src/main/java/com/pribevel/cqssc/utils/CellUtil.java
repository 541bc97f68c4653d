/*
 * Empty utility class declaring no fields or methods.
 */
package com.pribevel.cqssc.utils;

public class CellUtil {
}
