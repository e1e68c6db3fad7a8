/*
 * Declares an empty final class with no fields or methods.
 */
package com.quadaro.meisterkit.login;

public final class LoginSplashBinding {
}
