/*
 * A bean with one password property, plus the no-argument constructor and get/set pair that
 * Firebase object mapping works through.
 */
package com.belralor.manipurgasnews;

public class AdminLogin
{
    private String password;

    public AdminLogin() {
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
