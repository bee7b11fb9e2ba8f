// Stand-in for the AMap search SDK's RegeocodeAddress: the address found for a point.
package com.amap.api.services.geocoder;

/**
 * GeocodeSearch fills these fields from the nearest PlaceTable place, or with empty strings when
 * there is none.
 */
public final class RegeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String township;
    private final String neighborhood;

    RegeocodeAddress(String formatAddress, String city, String cityCode, String district,
                     String township, String neighborhood) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.township = township;
        this.neighborhood = neighborhood;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getNeighborhood() {
        return neighborhood;
    }
}
