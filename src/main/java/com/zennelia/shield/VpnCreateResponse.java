package com.zennelia.shield;

/**
 * The backend's answer to /api/v1/vpn/create, read by Gson.
 */
public final class VpnCreateResponse {
    public String config;
    public String client_id;
}
