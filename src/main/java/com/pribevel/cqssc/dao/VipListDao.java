/*
 * Empty class with no members yet.
 */
package com.pribevel.cqssc.dao;

public class VipListDao {
}
