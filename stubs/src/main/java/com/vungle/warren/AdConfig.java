/* Stand-in for the Vungle SDK's ad settings (com.vungle.warren): nothing to set. */
package com.vungle.warren;

public class AdConfig {
}
