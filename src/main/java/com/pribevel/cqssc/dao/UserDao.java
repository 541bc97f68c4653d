/*
 * Declares an empty class with no fields or methods.
 */
package com.pribevel.cqssc.dao;

public class UserDao {
}
