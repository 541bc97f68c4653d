/*
 * Declares a request type with no fields or methods.
 */
package com.pribevel.cqssc.bean.http.request;

public class ResetpasswordRequestBean
{
}
