// Stand-in for UT analytics (com.ut.mini), which no registry serves: hits are built and sent nowhere.
package com.ut.mini.core.sign;

public interface IUTRequestAuthentication {
}
