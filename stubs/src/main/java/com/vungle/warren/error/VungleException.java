/* Stand-in for the Vungle SDK's error (com.vungle.warren.error). */
package com.vungle.warren.error;

public class VungleException extends Exception {
}
