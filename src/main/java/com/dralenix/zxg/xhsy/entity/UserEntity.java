/*
 * Gson model of the login reply: status code, session id and a UserBean holding community and
 * channel ids.
 */
package com.dralenix.zxg.xhsy.entity;

/**
 * Login reply; stored whole by UserSp.
 */
public class UserEntity {

    private int code;
    private String sessionId;
    private UserBean user;

    public int getCode() {
        return code;
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        /**
         * Boxed Long, so an absent communityId is null rather than 0.
         */
        private Long communityId;
        private String channelId;

        public Long getCommunityId() {
            return communityId;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
