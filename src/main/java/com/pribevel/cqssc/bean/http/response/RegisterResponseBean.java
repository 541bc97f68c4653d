/*
 * Response type with no fields of its own. It extends the raw ResponseBaseBean, so getData returns
 * Object.
 */
package com.pribevel.cqssc.bean.http.response;

public class RegisterResponseBean extends ResponseBaseBean
{
}
