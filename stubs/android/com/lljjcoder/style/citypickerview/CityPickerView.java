// Stand-in for citypickerview (com.lljjcoder) CityPickerView: a province/city/district wheel dialog.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

/** Carries a short region list of its own ("province:city=district,...;city=...|..."), not the national one. */
public class CityPickerView {
    private static final String REGIONS = "四川省:成都市=锦江区,青羊区,金牛区,武侯区,成华区,龙泉驿区,青白江区,新都区,温江区,双流区,郫都区,新津区;"
            + "绵阳市=涪城区,游仙区,安州区;德阳市=旌阳区,罗江区"
            + "|北京市:北京市=东城区,西城区,朝阳区,丰台区,石景山区,海淀区,门头沟区,房山区,通州区,顺义区,昌平区,大兴区,怀柔区,平谷区,密云区,延庆区"
            + "|上海市:上海市=黄浦区,徐汇区,长宁区,静安区,普陀区,虹口区,杨浦区,闵行区,宝山区,嘉定区,浦东新区,金山区,松江区,青浦区,奉贤区,崇明区"
            + "|天津市:天津市=和平区,河东区,河西区,南开区,河北区,红桥区,滨海新区"
            + "|重庆市:重庆市=渝中区,江北区,沙坪坝区,九龙坡区,南岸区,渝北区,巴南区"
            + "|广东省:广州市=荔湾区,越秀区,海珠区,天河区,白云区,黄埔区,番禺区,花都区,南沙区,从化区,增城区;"
            + "深圳市=罗湖区,福田区,南山区,宝安区,龙岗区,盐田区,龙华区,坪山区,光明区"
            + "|浙江省:杭州市=上城区,拱墅区,西湖区,滨江区,萧山区,余杭区,临平区,钱塘区,富阳区,临安区;"
            + "宁波市=海曙区,江北区,北仑区,镇海区,鄞州区,奉化区"
            + "|江苏省:南京市=玄武区,秦淮区,建邺区,鼓楼区,浦口区,栖霞区,雨花台区,江宁区,六合区,溧水区,高淳区;"
            + "苏州市=姑苏区,虎丘区,吴中区,相城区,吴江区"
            + "|湖北省:武汉市=江岸区,江汉区,硚口区,汉阳区,武昌区,青山区,洪山区"
            + "|陕西省:西安市=新城区,碑林区,莲湖区,雁塔区,未央区,灞桥区,长安区";
    private Context mContext;
    private CityConfig mConfig = new CityConfig();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        // Only the context is stored here; the library's init also loads its region data.
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        String[] provinces = REGIONS.split("\\|");
        NumberPicker province = new NumberPicker(mContext);
        NumberPicker city = new NumberPicker(mContext);
        NumberPicker district = new NumberPicker(mContext);
        String[] names = new String[provinces.length];
        for (int i = 0; i < names.length; i++) names[i] = provinces[i].split(":")[0];
        fill(province, names, mConfig.defaultProvinceName);
        fillCities(provinces, province, city, district, mConfig.defaultCityName);
        province.setOnValueChangedListener((p, o, n) -> fillCities(provinces, province, city, district, null));
        city.setOnValueChangedListener((p, o, n) -> fillDistricts(provinces, province, city, district));
        LinearLayout wheels = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(province, params);
        wheels.addView(city, params);
        wheels.addView(district, params);
        // Shown as an AlertDialog with its own confirm and cancel buttons here; the library shows
        // its picker in a PopupWindow.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(wheels)
                .setPositiveButton(mConfig.confirmText, (d, which) -> {
                    if (mListener != null) mListener.onSelected(
                            new ProvinceBean(province.getDisplayedValues()[province.getValue()]),
                            new CityBean(city.getDisplayedValues()[city.getValue()]),
                            new DistrictBean(district.getDisplayedValues()[district.getValue()]));
                })
                .setNegativeButton("取消", (d, which) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (mListener != null) mListener.onCancel();
                })
                .show();
        color(dialog.getButton(AlertDialog.BUTTON_POSITIVE), mConfig.confirmTextColorStr);
        color(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), mConfig.cancelTextColorStr);
    }

    private static void fillCities(String[] provinces, NumberPicker province, NumberPicker city,
                                   NumberPicker district, String selected) {
        String[] cities = provinces[province.getValue()].split(":")[1].split(";");
        String[] names = new String[cities.length];
        for (int i = 0; i < names.length; i++) names[i] = cities[i].split("=")[0];
        fill(city, names, selected);
        fillDistricts(provinces, province, city, district);
    }

    private static void fillDistricts(String[] provinces, NumberPicker province, NumberPicker city, NumberPicker district) {
        String[] cities = provinces[province.getValue()].split(":")[1].split(";");
        fill(district, cities[city.getValue()].split("=")[1].split(","), null);
    }

    private static void fill(NumberPicker wheel, String[] values, String selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, java.util.Arrays.asList(values).indexOf(selected)));
    }

    private static void color(Button button, String color) {
        if (button != null && color != null) button.setTextColor(Color.parseColor(color));
    }
}
