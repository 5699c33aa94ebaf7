/*
 * Plain holder for the user profile: ten fields, each with a getter returning what its setter last
 * stored; ints read zero and strings null until set, and nothing here validates or converts them.
 */
package com.draviren.poetry.beans;

/**
 * Data of api/user/profile, stored as the pref user_infomation.
 */
public class UserInfoBean {
    /**
     * A String, not a number; compare it with equals.
     */
    private String id;
    /**
     * Coin balance as a whole count; its relation to coin_rate is not worked out here.
     */
    private int coin;
    private int coin_rate;
    /**
     * Separate from coin; neither is derived from the other in this class.
     */
    private int fragment;
    private int fragment_rate;
    private String invite_code;
    private String username;
    /**
     * An int, not a boolean, as are ali_auth and wx_auth; what each value means is decided by the
     * code reading it.
     */
    private int bind_inviter;
    private int ali_auth;
    private int wx_auth;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCoin_rate() {
        return coin_rate;
    }

    public void setCoin_rate(int coin_rate) {
        this.coin_rate = coin_rate;
    }

    public int getFragment() {
        return fragment;
    }

    public void setFragment(int fragment) {
        this.fragment = fragment;
    }

    public int getFragment_rate() {
        return fragment_rate;
    }

    public void setFragment_rate(int fragment_rate) {
        this.fragment_rate = fragment_rate;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getBind_inviter() {
        return bind_inviter;
    }

    public void setBind_inviter(int bind_inviter) {
        this.bind_inviter = bind_inviter;
    }

    public int getAli_auth() {
        return ali_auth;
    }

    public void setAli_auth(int ali_auth) {
        this.ali_auth = ali_auth;
    }

    public int getWx_auth() {
        return wx_auth;
    }

    public void setWx_auth(int wx_auth) {
        this.wx_auth = wx_auth;
    }
}
