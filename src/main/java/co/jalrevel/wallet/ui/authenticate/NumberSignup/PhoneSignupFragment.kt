/*
 * Sets up a phone sign-up screen with a country-code picker and a phone number field, then asks
 * the hosting activity to send a verification SMS. onViewCreated first looks up the two child
 * input fragments, then restores any saved number, adds the ten-digit validator, fills and sorts
 * the country list and picks a default code. A text watcher enables the request button only while
 * the number is valid. Other code reads phoneData and isFieldsValid, and both write the number
 * into UserStorage.
 */
package co.jalrevel.wallet.ui.authenticate.NumberSignup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import androidx.core.content.ContextCompat
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.form.PhoneNumberInputFragment
import co.jalrevel.wallet.util.form.SimpleSpinnerInputFragment
import co.jalrevel.wallet.util.form.ToolsValidation
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneSignupFragment : FragmentWallet() {

    companion object {

        val TAG = PhoneSignupFragment::class.java.simpleName
        /**
         * Country code that setDefaultCode looks for in the adapter when no other code is passed
         * in.
         */
        const val DEFAULT_CODE = 57
    }

    private lateinit var phoneNumberInputFragment: PhoneNumberInputFragment
    private lateinit var simpleSpinnerInputFragment: SimpleSpinnerInputFragment
    private lateinit var mCcList: CountryCodesAdapter

    /**
     * Every read saves the full number to UserStorage before returning it. The full number is the
     * indicator followed by the digits, so "+57" and "3001234567" give "+573001234567". It is then
     * paired with the Android device id.
     */
    val phoneData: DevicePhone
        get() {
            val phone = phoneNumberInputFragment.getCountryIndicator() + phoneNumberInputFragment.getOnlyPhoneNumber()
            UserStorage.setPhoneAndArea(phone)
            return DevicePhone.create(Tools.DevicePhone.getAndroidDeviceId(activity), phone)
        }

    /**
     * Only a number that passes the input's validators is saved. It is stored without the
     * indicator, unlike phoneData, which stores the indicator and digits together.
     */
    fun isFieldsValid(): Boolean {
        if (!phoneNumberInputFragment.validate()) {
            return false
        }

        UserStorage.setPhoneNumber(phoneNumberInputFragment.getOnlyPhoneNumber())

        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone_signup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because the lateinit input fragments it assigns are used by every later
        // step.
        configureForm()

        // Restores a number saved earlier, for example by isFieldsValid. This happens before the
        // watcher's validator exists.
        val phone = UserStorage.getPhoneNumber()
        if (phone.isNotEmpty()) {
            phoneNumberInputFragment.setText(phone)
        }

        val error = getString(R.string.phone_ten_digits)
        phoneNumberInputFragment.addValidator(ToolsValidation.getPhoneNumberValidate(error))

        // setDefaultCode reads mCcList, so it depends on setCodes having created it here.
        setCodes()
        setDefaultCode()

        context?.let {
            EventsTracker.screen(it, "screen_smsreg_add_phone")
        }

        // Debounced so that repeated taps do not fire several SMS requests.
        requireView().findViewById<Button>(R.id.bt_phone_request_sms).setOnClickListenerDebounce {
            verifyPhoneNumber()
        }
    }

    private fun configureForm() {
        // Both inputs are child fragments declared in the layout, found by their container ids.
        simpleSpinnerInputFragment = childFragmentManager.findFragmentById(R.id.et_phone_code_area_country) as SimpleSpinnerInputFragment
        phoneNumberInputFragment = childFragmentManager.findFragmentById(R.id.et_phone_number_validate) as PhoneNumberInputFragment

        phoneNumberInputFragment.addImeOption(EditorInfo.IME_ACTION_DONE)
        phoneNumberInputFragment
                .textInputLayout
                ?.editText
                ?.hint = getString(R.string.add_phone_number)
        phoneNumberInputFragment
                .textInputLayout
                ?.editText
                ?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Re-checks the number on every edit. A valid number enables the button
                        // with the solid background, and anything else disables it with the stroke
                        // background. Text colours are only set while a context is available.
                        if (phoneNumberInputFragment.validate(false)) {
                            requireView().findViewById<Button>(R.id.bt_phone_request_sms).isEnabled = true
                            requireView().findViewById<Button>(R.id.bt_phone_request_sms).setBackgroundResource(R.drawable.main_button_radius_solid)
                            context?.let {
                                requireView().findViewById<Button>(R.id.bt_phone_request_sms).setTextColor(ContextCompat.getColor(it, R.color.button_color_primary_text))
                            }
                        } else {
                            requireView().findViewById<Button>(R.id.bt_phone_request_sms).isEnabled = false
                            requireView().findViewById<Button>(R.id.bt_phone_request_sms).setBackgroundResource(R.drawable.stroke_radius_button_disable)
                            context?.let {
                                requireView().findViewById<Button>(R.id.bt_phone_request_sms).setTextColor(ContextCompat.getColor(it, R.color.button_color_no_available))
                            }
                        }
                    }

                    override fun afterTextChanged(editable: Editable?) {}
                })

    }

    private fun setCodes() {
        context?.let { ctx ->
            mCcList = CountryCodesAdapter(
                    ctx, R.layout.custom_spinner_item, android.R.layout.simple_spinner_dropdown_item)

            // Adds one adapter entry per supported region, then sorts the entries by regionName so
            // the picker lists them alphabetically.
            val instance = PhoneNumberUtil.getInstance()
            val regions = getSupportedRegions(instance)

            for (region in regions) {
                mCcList.add(region)
            }

            mCcList.sort(Comparator { cc1, cc2 -> cc1.regionName.compareTo(cc2.regionName) })

            simpleSpinnerInputFragment.spinner.setAdapter(mCcList)
            // Picking an item prefixes the indicator with "+", so countryCode 57 becomes "+57".
            // The adapter also records which position was chosen.
            simpleSpinnerInputFragment.spinner.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val indicator = "+" + mCcList.getItem(position).countryCode
                phoneNumberInputFragment.setIndicator(indicator)
                mCcList.setSelected(position)
            }
        }
    }

    /**
     * Any failure other than a missing getSupportedRegions, including an error from invoke,
     * returns an empty set. The picker then has no entries and no default code.
     */
    private fun getSupportedRegions(util: PhoneNumberUtil): Set<String> {
        try {
            try {
                val methodGetSupportedRegions = util.javaClass.getMethod("getSupportedRegions")
                return methodGetSupportedRegions.invoke(util) as Set<String>
            } catch (e: NoSuchMethodException) {
                // Older library versions only expose getSupportedCountries(), so it is looked up by reflection
                val getSupportedRegionsMethod = util.javaClass.getMethod("getSupportedCountries")
                return getSupportedRegionsMethod.invoke(util) as Set<String>
            }
        } catch (e: Exception) {
            return HashSet()
        }
    }

    /**
     * Scans every entry. Each one whose countryCode matches sets the spinner text and the
     * indicator, so when several regions share a code, the last one in sorted order wins. If
     * nothing matches, the text and indicator are left as they were.
     */
    private fun setDefaultCode(code: Int = DEFAULT_CODE) {

        mCcList.setSelected(1)
        for (i in 0 until mCcList.count) {
            if (mCcList.getItem(i).countryCode == code) {
                val indicator = "+" + mCcList.getItem(i).countryCode
                simpleSpinnerInputFragment.spinner.setText(mCcList.getItem(i).toString())
                phoneNumberInputFragment.setIndicator(indicator)
                mCcList.setSelected(i)
            }
        }
    }

    /**
     * Logs the event, then casts the host to AuthenticateActivity, so this fragment must live
     * there. If the fragment is detached, nothing happens.
     */
    private fun verifyPhoneNumber() {
        activity?.let {
            EventsTracker.trackLeadEntersPhone(it.applicationContext)
            (it as AuthenticateActivity).sendVerifySms()
        }
    }
}
