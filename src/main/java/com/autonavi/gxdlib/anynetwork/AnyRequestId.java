/*
 * Empty handle for cancelling a request; with no overridden equals, two ids match only by
 * identity.
 */
package com.autonavi.gxdlib.anynetwork;

public class AnyRequestId {
}
