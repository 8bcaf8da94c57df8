/*
 * Groups a mixed list of country and city Destinations by country and renders the groups as text.
 * splitDes removes repeated ids, collects cities under their parent country in the order those
 * countries first appear through a city, and then appends the countries that have no city in the
 * input. getCountryCityHtml turns that result into coloured font markup, and
 * getCountryCityHtmlInList turns it into a comma-joined string; both read each group's country
 * from its first city's parent. The type codes TYPE_COUNTRY and TYPE_CITY decide which side of the
 * split an entry falls on.
 */
package com.dorrorix.tos.utils;

import android.text.TextUtils;

import com.dorrorix.lib.utils.BussinessUtils;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.entity.primitive.Destination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 英文国家、城市工具类
 *
 */
public class CountryCityUtils {

    /**
     * Type code for a country; splitDes also stamps it on each city's parent.
     */
    public final static int TYPE_COUNTRY = 1;

    /**
     * Type code for a city, whose getParent must return its country.
     */
    public final static int TYPE_CITY = 2;


    /**
     * 获取国家城市的code
     */
    public static String getCountryCityHtml(List<Destination> destinationList) {
        // Output format: the country name in one colour, then "-", then its cities in another
        // colour, e.g. A with x,y gives A - "x,&nbsp;y&nbsp;" followed by "&nbsp;". Empty input
        // yields "".
        List splitDesList = splitDes(destinationList);
        String destinationsHtmlStr = "";
        if (!ListUtils.isEmpty(splitDesList)) {
            for (Object obj : splitDesList) {
                if (obj instanceof List) {
                    List<Destination> desCitys = (List) obj;
                    // Each list in the splitDes output holds the cities of one country, so the
                    // first city's parent names the group.
                    Destination country = desCitys.get(0).getParent();
                    destinationsHtmlStr += "<font color=\"#00A4AB\">" + BussinessUtils.getName(country.getName_cn(), country.getName_en()) + "</font>";

                    String cityNamesStr = "";
                    for (Destination city : desCitys) {
                        cityNamesStr += BussinessUtils.getName(city.getName_cn(), city.getName_en()) + ",&nbsp;";
                    }
                    // Trims the ",&nbsp;" after the last city and keeps one &nbsp;, e.g.
                    // "x,&nbsp;y,&nbsp;" becomes "x,&nbsp;y&nbsp;".
                    cityNamesStr = cityNamesStr.substring(0, cityNamesStr.lastIndexOf(",")) + "&nbsp;";
                    cityNamesStr = "<font color=\"#455661\">" + cityNamesStr + "</font>";
                    if (!TextUtils.isEmpty(cityNamesStr)) {
                        destinationsHtmlStr += "<font color=\"#455661\">" + "-" + "</font>" + cityNamesStr;
                    }
                } else {
                    // Entries that are not lists are countries with no city in the input.
                    Destination country = (Destination) obj;
                    destinationsHtmlStr += "<font color=\"#00A4AB\">" + BussinessUtils.getName(country.getName_cn(), country.getName_en()) + "</font>";
                }
                destinationsHtmlStr += "&nbsp;";

            }
        }

        return destinationsHtmlStr;
    }

    /**
     * 获取国家城市的code
     */
    public static String getCountryCityHtmlInList(List<Destination> destinationList) {
        // Plain-text variant with entries joined by ",&nbsp;". Example: group A(x,y) plus bare
        // country B gives "A-x,&nbsp;y,&nbsp;B".
        List splitDesList = splitDes(destinationList);
        String destinationsHtmlStr = "";
        if (!ListUtils.isEmpty(splitDesList)) {
            for (Object obj : splitDesList) {
                if (obj instanceof List) {
                    List<Destination> desCitys = (List) obj;

                    Destination country = desCitys.get(0).getParent();
                    destinationsHtmlStr += BussinessUtils.getName(country.getName_cn(), country.getName_en());

                    String cityNamesStr = "";
                    for (Destination city : desCitys) {
                        cityNamesStr += BussinessUtils.getName(city.getName_cn(), city.getName_en()) + ",&nbsp;";
                    }
                    // Removes the ",&nbsp;" after the last city.
                    cityNamesStr = cityNamesStr.substring(0, cityNamesStr.lastIndexOf(","));
                    if (!TextUtils.isEmpty(cityNamesStr)) {
                        destinationsHtmlStr += "-" + cityNamesStr;
                    }
                } else {
                    Destination country = (Destination) obj;
                    destinationsHtmlStr += BussinessUtils.getName(country.getName_cn(), country.getName_en());
                }
                // Added after every entry; the check after the loop strips the last one.
                destinationsHtmlStr += ",&nbsp;";
            }
        }
        if (destinationsHtmlStr.endsWith(",&nbsp;")) {
            destinationsHtmlStr = destinationsHtmlStr.substring(0, destinationsHtmlStr.length() - ",&nbsp;".length());
        }
        return destinationsHtmlStr;
    }


    /**
     * 拿出出所有的国家并且排序
     *
     * @param desList
     */
    private static List<String> getCountrySortingByCity(List<Destination> desList) {
        // Ids come out in order of first appearance; for example, cities [x(A), y(B), z(A)] give
        // [A, B]. Countries with no city never appear.
        List<String> countryIdList = new ArrayList<>();
        for (Destination des : desList) {
            if (des.getType() == CountryCityUtils.TYPE_CITY) {
                Destination parent = des.getParent();
                // contains compares the String ids, so each country id is listed once.
                if (!countryIdList.contains(parent.getId())) {
                    countryIdList.add(parent.getId());
                }
            }
        }

        return countryIdList;
    }

    /**
     * 拆分国家、城市列表
     *
     * @param desList
     * @return
     */
    public static List splitDes(List<Destination> desList) {

        List resultList;
        // An empty input yields null rather than an empty list, so callers must handle null.
        if (ListUtils.isEmpty(desList)) {
            resultList = null;
        } else {
            // 排序
            List<String> countrySortingIdsList = getCountrySortingByCity(desList);
            List<Destination> citysList = splitCitys(desList);
            List<Destination> contrysList = splitCountrys(desList);

            Map<String, List<Destination>> citysMap = new HashMap<>();

            for (int i = 0; i < citysList.size(); i++) {
                Destination des = citysList.get(i);
                Destination parent = des.getParent();
                // Marks each parent as a country, which changes the Destination objects shared
                // with the caller.
                parent.setType(TYPE_COUNTRY);
                // Groups cities under the parent's id. contains here relies on Destination.equals,
                // while splitCitys has already dropped repeated ids.
                if (citysMap.get(parent.getId()) == null) {
                    List<Destination> list = new ArrayList<>();
                    list.add(des);
                    citysMap.put(parent.getId(), list);
                } else {
                    List<Destination> list = citysMap.get(parent.getId());
                    if (!list.contains(des)) {
                        list.add(des);
                    }
                }
                for (int j = i + 1; j < citysList.size(); j++) {
                    Destination nextDes = citysList.get(j);
                    Destination nextParent = nextDes.getParent();
                    if (TextUtils.equals(parent.getId(), nextParent.getId())) {
                        List<Destination> list = citysMap.get(parent.getId());
                        if (!list.contains(nextDes)) {
                            list.add(nextDes);
                        }
                    }
                }
            }

            // 城市处理
            List<List<Destination>> cityCategoryList = new ArrayList<>();
            // Walks the countries in first-seen order, so groups come out in input order. For
            // example, [x(A), B, y(A), A] gives [[x, y], B]; A is dropped because its cities
            // already stand for it.
            for (String countryId : countrySortingIdsList) {
                List<Destination> list = citysMap.get(countryId);
                if (list != null) {
                    cityCategoryList.add(list);
                    // 删除该城市所属国家
                    if (!ListUtils.isEmpty(contrysList)) {
                        for (Destination country : contrysList) {
                            if (TextUtils.equals(country.getId(), countryId)) {
                                // Breaking right after remove stops the for-each from advancing
                                // over the changed list, which can throw
                                // ConcurrentModificationException.
                                contrysList.remove(country);
                                break;
                            }
                        }
                    }
                } else {
                    throw new RuntimeException("没有对应国家的城市，这种情况不可能出现");
                }
            }

            // Raw list with the List<Destination> groups first and the bare country Destinations
            // after; the renderers tell them apart with instanceof.
            resultList = new ArrayList();
            resultList.addAll(cityCategoryList);
            resultList.addAll(contrysList);
        }


        return resultList;
    }

    /**
     * 拆分城市
     *
     * @param desList
     * @return
     */
    private static List<Destination> splitCitys(List<Destination> desList) {
        List<Destination> citysList = new ArrayList<>();
        for (Destination des : desList) {
            // The first entry wins when ids repeat, so later copies of a city are dropped.
            if (des.getType() == CountryCityUtils.TYPE_CITY && !containDes(des, citysList)) {
                citysList.add(des);
            }
        }
        return citysList;
    }

    /**
     * 拆分国家
     *
     * @param desList
     * @return
     */
    private static List<Destination> splitCountrys(List<Destination> desList) {
        List<Destination> contrysList = new ArrayList<>();
        for (Destination des : desList) {
            if (des.getType() == CountryCityUtils.TYPE_COUNTRY && !containDes(des, contrysList)) {
                contrysList.add(des);
            }
        }
        return contrysList;
    }

    /**
     * Matches by id with TextUtils.equals, so two null ids count as equal.
     */
    private static boolean containDes(Destination des, List<Destination> desList) {
        boolean isContain = false;
        for (Destination d : desList) {
            if (TextUtils.equals(des.getId(), d.getId())) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    public static void addDes(Destination des, List<Destination> desList) {
    }
}
