/*
 * Plain holder pairing an entry identifier string with a name string.
 */
package com.autonavi.collection.realname.boot;

public class RealNameInfoErrorInfo {

    public String identifier;
    public String name;

}
