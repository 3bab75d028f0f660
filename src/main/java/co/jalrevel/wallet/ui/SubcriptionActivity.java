/*
 * Screen that only inflates the subscription layout on top of the shared wallet activity base.
 */
package co.jalrevel.wallet.ui;

import android.os.Bundle;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.WalletAppCompatActivity;

public class SubcriptionActivity extends WalletAppCompatActivity {

    public static final String TAG = "SubcriptionActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suscription);

    }
}
