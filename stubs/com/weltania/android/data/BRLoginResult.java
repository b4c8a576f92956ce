// Stand-in for the WeltaNia channel SDK's account-registration result (only named as a hook parameter).
package com.weltania.android.data;

public class BRLoginResult {
}
