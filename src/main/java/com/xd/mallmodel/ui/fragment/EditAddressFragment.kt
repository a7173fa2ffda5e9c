/*
 * An activity screen that creates a new shipping address or edits an existing one. initIntentData
 * may store an addressId. initView wires the four input fields, the region picker and the save
 * button, and asks the presenter to load the address when addressId is set. The presenter's load
 * callbacks fill the fields and set addressInfo. Save then calls update if addressInfo is set and
 * add otherwise, and either success callback closes the screen.
 */
package com.xd.mallmodel.ui.fragment

import android.content.Intent
import android.text.Editable
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import client.torsavan_overseas.base.ext.butCanOnClic
import client.torsavan_overseas.base.ext.disable
import client.torsavan_overseas.base.ui.activity.BaseMvpActivity

import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.xd.mallmodel.R
import com.xd.mallmodel.been.json.AddressBeen
import com.xd.mallmodel.mvp.editaddress.EditAddressPresenter
import com.xd.mallmodel.mvp.editaddress.EditAddressView
import com.torsavan.provider.been.http.AddressHttpBean

class EditAddressFragment : BaseMvpActivity<EditAddressView, EditAddressPresenter>(), EditAddressView {

    /**
     * Created with the activity and bound to it by init in initView; each tap on the region label
     * gives it a fresh config and listener before showing it.
     */
    var mPicker = CityPickerView()

    var addressId: String? = null
    /**
     * Stays null until a load callback fills it, so its presence alone decides whether save
     * updates or adds.
     */
    var addressInfo: AddressBeen? = null

    override fun initLayoutView() = R.layout.fragment_edit_address

    override fun initView() {
        mPicker.init(this)

        val bt = findViewById<Button>(R.id.btCommon)
        // The button starts disabled, and the four fields are then chained in a ring (user to tel,
        // tel to city, city to detail, detail to user), with each pair handed the button.
        bt.disable()
        findViewById<AppCompatEditText>(R.id.et_address_user).let { viewA ->
            findViewById<AppCompatEditText>(R.id.et_address_tel).let { viewB ->
                viewA.butCanOnClic(viewB, bt)
            }
        }
        findViewById<AppCompatEditText>(R.id.et_address_tel).let { viewA ->
            findViewById<AppCompatEditText>(R.id.et_address_city).let { viewB ->
                viewA.butCanOnClic(viewB, bt)
            }
        }
        findViewById<AppCompatEditText>(R.id.et_address_city).let { viewA ->
            findViewById<AppCompatEditText>(R.id.et_address_des).let { viewB ->
                viewA.butCanOnClic(viewB, bt)
            }
        }
        findViewById<AppCompatEditText>(R.id.et_address_des).let { viewA ->
            findViewById<AppCompatEditText>(R.id.et_address_user).let { viewB ->
                viewA.butCanOnClic(viewB, bt)
            }
        }

        bt.text = "保存"
        bt.setOnClickListener {
            // Both branches build the request the same way from the fields; only the id and the
            // presenter call differ.
            if (addressInfo != null) {
                val addressHttpBean = AddressHttpBean()
                findViewById<AppCompatEditText>(R.id.et_address_user).let { user ->
                    addressHttpBean.receiverName = user.text.toString().trim()
                }
                findViewById<AppCompatEditText>(R.id.et_address_tel).let { tel ->
                    addressHttpBean.receiverMobile = tel.text.toString().trim()
                }
                findViewById<AppCompatEditText>(R.id.et_address_city).let { city ->
                    addressHttpBean.province = city.text?.split("-")?.get(0)
                    addressHttpBean.city = city.text?.split("-")?.getOrNull(1)
                    addressHttpBean.district = city.text?.split("-")?.getOrNull(2)
                }
                findViewById<AppCompatEditText>(R.id.et_address_des).let { detail ->
                    addressHttpBean.detailedAddress = detail.text.toString().trim()
                }
                addressHttpBean.original = true
                // The id comes from the loaded address; a null id becomes the text "null" through
                // toString on a nullable value.
                addressHttpBean.id = addressInfo?.id.toString()

                // Passes this activity to the presenter as its caller; success returns through
                // updOneShippingAddressV.
                presenter.updOneShippingAddressP(this@EditAddressFragment,addressHttpBean)
            } else {
                val addressHttpBean = AddressHttpBean()
                findViewById<AppCompatEditText>(R.id.et_address_user).let { user ->
                    addressHttpBean.receiverName = user.text.toString().trim()
                }
                findViewById<AppCompatEditText>(R.id.et_address_tel).let { tel ->
                    addressHttpBean.receiverMobile = tel.text.toString().trim()
                }
                findViewById<AppCompatEditText>(R.id.et_address_city).let { city ->
                    addressHttpBean.province = city.text?.split("-")?.get(0)
                    addressHttpBean.city = city.text?.split("-")?.getOrNull(1)
                    addressHttpBean.district = city.text?.split("-")?.getOrNull(2)
                }
                findViewById<AppCompatEditText>(R.id.et_address_des).let { detail ->
                    addressHttpBean.detailedAddress = detail.text.toString().trim()
                }
                addressHttpBean.original = true

                // No id is set here, and success returns through addOneShippingAddressV.
                presenter.addOneShippingAddressP(this@EditAddressFragment, addressHttpBean)
            }
        }


        // Each tap builds a new default config, so the preselected province and city, the confirm
        // text and the button colours are set again before every showing.
        findViewById<TextView>(R.id.tv_address_city).setOnClickListener {
            //添加默认的配置，不需要自己定义
            val cityConfig = CityConfig.Builder().build()
            cityConfig.confirmText = "完成"
            cityConfig.cancelTextColorStr = "#ed2860"
            cityConfig.confirmTextColorStr = "#ed2860"
            cityConfig.defaultProvinceName = "四川省"
            cityConfig.defaultCityName = "成都市"
            mPicker.setConfig(cityConfig)

            //监听选择点
            mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                    //省份province
                    // 地级市city
                    // 区县district
                    findViewById<TextView>(R.id.tv_address_city).text = "$province-$city-$district"
                    findViewById<AppCompatEditText>(R.id.et_address_city).text= Editable.Factory.getInstance().newEditable("$province-$city-$district")
                }

                override fun onCancel() {
                    // Cancelling only shows a toast and leaves the current region text as it was.
                    ToastUtils.showLongToast(this@EditAddressFragment, "已取消")
                }
            })
            //显示
            mPicker.showCityPicker()
        }
        // Runs last in initView, so addressId must already be set for an existing address to load;
        // without it the screen stays in add mode.
        addressId?.let { presenter.findOneShippingAddressP(this@EditAddressFragment, it) }
    }

    override fun initIntentData(intent: Intent) {
        // hasExtra only checks that the key exists; getStringExtra can still return null, which
        // keeps add mode.
        if (intent.hasExtra("addressId")) {
            addressId = intent.getStringExtra("addressId")
        }
    }

    override fun createPresenter(): EditAddressPresenter = EditAddressPresenter()

    /**
     * Closing the screen on success returns the user to the previous screen.
     */
    override fun addOneShippingAddressV() {
        finish()
    }

    /**
     * Fills the fields in the same way as findOneShippingAddressV and sets addressInfo, so the
     * next save sends an update for this address.
     */
    override fun findAllShippingAddressV(addressBeen: AddressBeen) {
        addressInfo = addressBeen

        findViewById<AppCompatEditText>(R.id.et_address_user).setText(addressBeen.receiverName)
        findViewById<AppCompatEditText>(R.id.et_address_tel).setText(addressBeen.receiverMobile)
        // Joined with "-" so that a save without edits splits it back into the same three parts.
        findViewById<TextView>(R.id.tv_address_city).text = "${addressBeen.province}-${addressBeen.city}-${addressBeen.district}"
        findViewById<AppCompatEditText>(R.id.et_address_city).text = Editable.Factory.getInstance().newEditable("${addressBeen.province}-${addressBeen.city}-${addressBeen.district}")
        findViewById<AppCompatEditText>(R.id.et_address_des).setText(addressBeen.detailedAddress)
    }

    /**
     * Closes the screen once the presenter reports that the update succeeded.
     */
    override fun updOneShippingAddressV() {
        finish()
    }

    /**
     * Presenter callback for the load started at the end of initView; after it runs, save sends an
     * update instead of an add.
     */
    override fun findOneShippingAddressV(addressBeen: AddressBeen) {
        addressInfo = addressBeen

        findViewById<AppCompatEditText>(R.id.et_address_user).setText(addressBeen.receiverName)
        findViewById<AppCompatEditText>(R.id.et_address_tel).setText(addressBeen.receiverMobile)
        findViewById<TextView>(R.id.tv_address_city).text = "${addressBeen.province}-${addressBeen.city}-${addressBeen.district}"
        findViewById<AppCompatEditText>(R.id.et_address_city).text = Editable.Factory.getInstance().newEditable("${addressBeen.province}-${addressBeen.city}-${addressBeen.district}")
        findViewById<AppCompatEditText>(R.id.et_address_des).setText(addressBeen.detailedAddress)
    }
}
