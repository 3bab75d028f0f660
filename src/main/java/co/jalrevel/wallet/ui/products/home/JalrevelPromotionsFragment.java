/*
 * Shows the promotions home grid in four columns, built on ListPromotionFragment. On each resume
 * it first shows the promotions cached in UserStorage, then listens to the activity view model's
 * promotions LiveData. When that data arrives, the list and the MainActivity banner are replaced
 * and pending deep links are handled. Error statuses are routed to the matching error screen or
 * message.
 */
package co.jalrevel.wallet.ui.products.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.BaseActivity;
import co.jalrevel.wallet.common.main.MainActivity;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.entities.Promotions;
import co.jalrevel.wallet.ui.products.ListPromotionFragment;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.system.UserStorage;

import java.util.ArrayList;

public class JalrevelPromotionsFragment extends ListPromotionFragment {
    private static final int NUMBER_OF_COLUMNS = 4;

   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader is shown only when the list exists but is still empty. A list that already
        // has items is refreshed without blocking the screen.
        if (getPromotionItems() != null && getPromotionItems().size() == 0)
            showLoader(R.string.msg_loading_promotions);
        // The cache fills the grid and the banner at once. The observer, registered after it,
        // overwrites both with fresh data, at once when the view model holds it already.
        ArrayList<Promotion> promotions = UserStorage.getPromotions();
        setPromotionItems(promotions);
        updateBanner(promotions);
        observePromotions();
    }

    /**
     * Uses the fragment as lifecycle owner, so updates stop when the fragment is destroyed. The
     * same observer instance is passed on every resume.
     */
    public void observePromotions(){
        ((BaseActivity)getActivity()).mainActivityViewModel.getPromotions().observe(this,observerPromotions);
    }

    /**
     * Dismisses the loader for every status, then dispatches on it. A status not listed here only
     * dismisses the loader.
     */
    private Observer<Resource<Promotions.Data>> observerPromotions = new Observer<Resource<Promotions.Data>>() {
        @Override
        public void onChanged(Resource<Promotions.Data> promotionsResource) {
            dismissLoader();
            switch (promotionsResource.resourceStatus){
                case SUCCESS: getPromotionsSuccess(promotionsResource.data); break;
                case APPLICATION_ERROR: showError(promotionsResource.status); break;
                case SERVER_ERROR: showRestartAppActivity(); break;
                case NETWORK_ERROR: showResponseError(promotionsResource.error); break;
            }
        }
    };

    @Override
    public void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), NUMBER_OF_COLUMNS, RecyclerView.VERTICAL, false));
    }

    /**
     * Does nothing once the fragment is detached and getActivity() returns null. Otherwise it
     * passes the list to the activity banner and then adjusts colours.
     */
    private void updateBanner(ArrayList<Promotion> promotions) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.pyosUpdated(promotions);
            adjustColor();
        }
    }

    /**
     * The deep-link check runs only after the banner and the grid hold the fresh promotions.
     */
    public void getPromotionsSuccess(Promotions.Data promotions){
       updateBanner(promotions.promotions);
        setPromotionItems(promotions.promotions);
       MainActivity mainActivity = (MainActivity) getActivity();
       if (mainActivity != null) {
           mainActivity.thereIsDeeplink();
       }
   }
}
