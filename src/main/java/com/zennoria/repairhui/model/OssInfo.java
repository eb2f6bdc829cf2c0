package com.zennoria.repairhui.model;

import com.google.gson.annotations.SerializedName;

/**
 * OSS 临时授权 (STS credentials). The keys are those of the STS credentials object.
 */
public class OssInfo {
    @SerializedName("AccessKeyId")
    private String accessKeyId;
    @SerializedName("AccessKeySecret")
    private String accessKeySecret;
    @SerializedName("SecurityToken")
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
