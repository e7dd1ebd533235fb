package com.evradex.business.engine.bean;

import java.util.List;

/**
 * Province of the region tree in assets/region.json: its title and its cities, each city with
 * its areas.
 */
public class CityBean {

    private String title;
    private List<City> city;

    public String getTitle() {
        return title;
    }

    public List<City> getCity() {
        return city;
    }

    /**
     * City of a province: title and its areas.
     */
    public static class City {

        private String title;
        private List<Area> area;

        public String getTitle() {
            return title;
        }

        public List<Area> getArea() {
            return area;
        }

    }

    /**
     * Area (district) of a city.
     */
    public static class Area {

        private String title;

        public String getTitle() {
            return title;
        }

    }

}
