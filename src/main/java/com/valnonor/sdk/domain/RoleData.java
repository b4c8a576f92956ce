/*
 * Mutable holder of eight public String fields, with no accessors and no checks, all null until
 * assigned.
 */
package com.valnonor.sdk.domain;

public class RoleData {
    public String gid;
    public String serverid;
    public String servername;
    public String roleLevel;
    public String roleid;
    public String roleName;
    public String trname;
    public String username;
}
