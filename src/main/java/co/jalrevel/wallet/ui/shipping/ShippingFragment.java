/*
 * Collects a shipping address through five form fields and hands it to callers through the
 * ShippingView methods. onCreateView inflates the layout with view binding. onViewCreated copies
 * the bound widgets into fields, fills the country dropdown from a string array, then prefills the
 * form from the stored default shipping, or from the stored phone number alone when there is none.
 * isValidFieldsShipping gates reading getShipping, while loader, error and retry display go to the
 * hosting wallet activity.
 */
package co.jalrevel.wallet.ui.shipping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.FragmentWallet;
import co.jalrevel.wallet.databinding.FragmentShippingBinding;
import co.jalrevel.wallet.entities.GenericResponse;
import co.jalrevel.wallet.entities.PromotionPurchaseRequest;
import co.jalrevel.wallet.entities.Shipping;
import co.jalrevel.wallet.util.system.Tools;
import co.jalrevel.wallet.util.system.UserStorage;
import co.jalrevel.wallet.util.view.ShowMessageJalrevel;

import com.google.gson.Gson;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public class ShippingFragment extends FragmentWallet implements ShippingView {
    public static final String TAG = "ShippingFragment";
    public static final String PROMOTION = "PROMOTION";
    MaterialEditText address;
    MaterialEditText city;
    MaterialBetterSpinner  country;
    MaterialEditText  phone;
    MaterialEditText  state;
    private FragmentShippingBinding binding;

    public ShippingFragment() {
    }

    /**
     * Stores the purchase request as a Gson JSON string under the PROMOTION key, since a Bundle
     * cannot hold this object directly, and the fragment's arguments survive re-creation.
     */
    public static ShippingFragment newInstance(PromotionPurchaseRequest promotionPurchaseRequest) {
        ShippingFragment fragment = new ShippingFragment();
        Bundle args = new Bundle();
        args.putString(PROMOTION, new Gson().toJson(promotionPurchaseRequest));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; onViewCreated reads its widgets from the binding kept here.
        binding = FragmentShippingBinding.inflate(inflater, container, false);
        LinearLayout layoutView = binding.getRoot();
        ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    /**
     * Needs country assigned and the fragment attached to an activity, which is why onViewCreated
     * calls it only after the field assignments.
     */
    private void setCountries() {
        String[] countriesFromStrings = getActivity().getResources().getStringArray(R.array.countries_shipping);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, countriesFromStrings);
        country.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads country's adapter, so setCountries must run first; with no saved data it preselects
     * the country only when the list has exactly one entry.
     */
    private void setDefaultShippingData(Shipping defaultShipping) {
        if (defaultShipping != null) {
            // There is no break, and the text is set only on an exact match, so a saved country
            // that is not in the array leaves the dropdown empty.
            for (int i = 0; i < this.country.getAdapter().getCount(); i++) {
                if (this.country.getAdapter().getItem(i).toString().equals(defaultShipping.country)) {
                    this.country.setText(this.country.getAdapter().getItem(i).toString());
                }
            }
            this.address.setText(defaultShipping.address);
            this.city.setText(defaultShipping.city);
            this.state.setText(defaultShipping.state);
            this.phone.setText(defaultShipping.phone);
        } else {
            if (this.country.getAdapter().getCount() == 1) {
                this.country.setText(this.country.getAdapter().getItem(0).toString());
            }
            phone.setText(UserStorage.getPhoneNumber());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every other method reads these fields, so they stay null until this runs.
        address = binding.etAddress;
        city = binding.etCity;
        state = binding.etState;
        country = binding.etCountry;
        phone = binding.etPhone;
        setCountries();
        setDefaultShippingData(UserStorage.getdefaultShipping());
    }


    /**
     * The state field is not part of this test. On failure, showMsg marks the bad fields and shows
     * a toast.
     */
    @Override
    public boolean isValidFieldsShipping() {
        boolean valid = true;
        if (!Tools.isAddressValid(address.getText().toString()) || TextUtils.isEmpty(city.getText().toString()) ||
                TextUtils.isEmpty(country.getText().toString())  || !Tools.isPhoneValid(phone.getText().toString())) {
            valid = false;
        }
        if (!valid) {
            showMsg(R.string.validate_field_pay_method);
        }
        return valid;
    }

    /**
     * Each check runs on its own and calls requestFocus, so when several fields fail, the last one
     * in the order address, phone, city, state keeps focus; for example, a bad phone plus an empty
     * state leaves focus on state. The phone is also marked here when its length is not exactly
     * 10.
     */
    @Override
    public void showMsg(int message) {
        if (!Tools.isAddressValid(address.getText().toString())) {
            address.setError(getString(R.string.faile_address_validate));
            address.requestFocus();
        }

        if (!Tools.isPhoneValid(phone.getText().toString()) || phone.getText().toString().length()!=10) {
            phone.setError(getString(R.string.auth_phone_invalid));
            phone.requestFocus();
        }

        if (city.getText().toString().isEmpty()) {
            city.setError(getString(R.string.validate_field_pay_method));
            city.requestFocus();
        }

        if (state.getText().toString().isEmpty()) {
            state.setError(getString(R.string.validate_field_pay_method));
            state.requestFocus();
        }

        ShowMessageJalrevel.Companion.toast(getActivity(), message);
    }


    @Override
    public String getaddress() {
        return address.getText().toString();
    }

    @Override
    public String getcity() {
        return city.getText().toString();
    }

    @Override
    public String getstate() {
        return state.getText().toString();
    }

    @Override
    public String getcountry() {
        return country.getText().toString();
    }

    @Override
    public String getphone() {
        return phone.getText().toString();
    }

    /**
     * A new Shipping is built from the current untrimmed text on each call, with no checks of its
     * own.
     */
    @Override
    public Shipping getShipping() {
        Shipping shipping = new Shipping();
        shipping.address = getaddress();
        shipping.city = getcity();
        shipping.state = getstate();
        shipping.country = getcountry();
        shipping.phone = getphone();
        return shipping;
    }

    /**
     * This and the methods after it need the fragment attached to the wallet activity that
     * getWalletAppCompatActivity returns.
     */
    @Override
    public void showLoader(int message) {
        getWalletAppCompatActivity().showLoaderWallet(message);
    }

    @Override
    public void dismissLoader() {
        getWalletAppCompatActivity().dismissLoaderWallet();
    }

    @Override
    public void showRestartAppActivity() {
        getWalletAppCompatActivity().startRetryViewActivity();
    }

    @Override
    public void showError(GenericResponse genericResponse) {
        ShowMessageJalrevel.Companion.toastError(getActivity(), genericResponse.status);
    }

    @Override
    public void showResponseError(Throwable t) {
        getWalletAppCompatActivity().apiFailure(t);
    }


}
