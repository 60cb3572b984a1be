/* Stand-in for the Facebook SDK's login result (com.facebook.login): nothing that the game reads. */
package com.facebook.login;

public class LoginResult {
}
