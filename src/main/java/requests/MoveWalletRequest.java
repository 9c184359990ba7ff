/*
 * Posts the wallet move on the shared request flow. A SUCCESS reply stores nothing and is renamed
 * "MOVE"; any other statuscode reaches the listener unchanged.
 */
package requests;

import android.content.Context;

/** Moves an amount from the AEPS wallet to the main wallet; answers "MOVE". */
public class MoveWalletRequest extends ServiceRequest {

    private static MoveWalletRequest instance;

    public static MoveWalletRequest getInstance(Context context) {
        if (instance == null) {
            instance = new MoveWalletRequest();
        }
        return (MoveWalletRequest) instance.with(context);
    }

    @Override
    protected String successTag() {
        return "MOVE";
    }
}
