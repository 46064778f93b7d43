/*
 * Represents a named domain whose identity is its name alone: equals and hashCode compare only the
 * name, so any Domain with a given name equals the predefined one. Four predefined domains are
 * kept in one static array, and baseDomains and values both return that same array.
 */
package com.alibaba.cchannel.registry.metainfo;

public class Domain {
    public static Domain[] domains;

    public static Domain taobao = new Domain("taobao");
    public static Domain alipay = new Domain("alipay");
    public static Domain aliyun = new Domain("aliyun");
    public static Domain ccp = new Domain("ccp");


    static {
        // Static initializers run in textual order, so the four fields above are already set here
        // and the array never holds null.
        domains = new Domain[4];
        domains[0] = taobao;
        domains[1] = alipay;
        domains[2] = aliyun;
        domains[3] = ccp;
    }

    public static Domain[] baseDomains() {
        return domains;
    }
    /**
     * Builds a fresh instance on every call instead of returning a predefined one, yet it still
     * equals that one by name.
     */
    public static Domain valueOf(String domainName) {
        return new Domain(domainName);
    }

    public static Domain[] values(){
        return domains;
    }

    private String name;

    public Domain(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Domain other = (Domain)obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 31 + (name == null ? 0 : name.hashCode());
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
