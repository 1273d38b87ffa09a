/*
 * Specializes WrapResultTBean with String as its type argument, adding no members.
 */
package com.ixbelix.suishentingfm.api.core;

public class WrapResultBean  extends WrapResultTBean<String>  {
}
