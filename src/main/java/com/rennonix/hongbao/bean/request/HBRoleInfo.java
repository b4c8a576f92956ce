/*
 * Plain holder for a game role's id, name, level, server and creation time, with no JSON key
 * mappings.
 */
package com.rennonix.hongbao.bean.request;

public class HBRoleInfo {
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
    public String createRoleTime;
}
