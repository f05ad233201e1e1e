// Stand-in for the maker's sign-in bean com.snmi.login.ui.bean.UserBean (not served): the signed-in user's id.
package com.snmi.login.ui.bean;

public class UserBean {
    public static class User {
        private String userid;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
