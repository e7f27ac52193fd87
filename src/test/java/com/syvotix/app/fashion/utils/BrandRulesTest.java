/*
 * Checks the rules NavigationActivity relies on: keys run from 0 upward, names sort
 * case-sensitively, the two lists line up by index, and brands compare by URL and name only.
 */
package com.syvotix.app.fashion.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrandRulesTest {

    private final Map<Integer, Brand> brandMap = BrandManager.getInstance().getBrandMap();

    @Test
    public void brandsAreKeyedFromZeroInCaseSensitiveNameOrder() {
        // Key i must sit at position i of the map's iteration order, so keys are 0..n-1 with no
        // gaps.
        List<Integer> keys = new ArrayList<>(brandMap.keySet());
        for (int i = 0; i < keys.size(); i++) {
            assertEquals(Integer.valueOf(i), keys.get(i));
        }
        List<String> names = Utils.prepareBrandListName(brandMap);
        for (int i = 1; i < names.size(); i++) {
            // String.compareTo orders by UTF-16 code, which puts every uppercase letter before any
            // lowercase one.
            assertTrue(names.get(i - 1) + " before " + names.get(i),
                    names.get(i - 1).compareTo(names.get(i)) <= 0);
        }
        // For example 'S' (83) comes before 's' (115), so "ESPRIT" lists ahead of "Escada".
        assertTrue(names.indexOf("ESPRIT") < names.indexOf("Escada"));
    }

    @Test
    public void sameIndexMeansSameBrandInBothLists() {
        List<String> names = Utils.prepareBrandListName(brandMap);
        List<Brand> brands = Utils.prepareBrandList(brandMap);
        assertEquals(brandMap.size(), names.size());
        assertEquals(names.size(), brands.size());
        for (int i = 0; i < brands.size(); i++) {
            assertEquals(names.get(i), brands.get(i).getName());
            assertEquals(brandMap.get(i), brands.get(i));
        }
    }

    @Test
    public void brandsAreEqualOnNameAndUrlOnly() {
        Brand brand = new Brand("http://a.example/", "A");
        Brand withImage = new Brand("http://a.example/", "A");
        withImage.setImage(7);
        // The image set on one copy affects neither equality nor hash code.
        assertEquals(brand, withImage);
        assertEquals(brand.hashCode(), withImage.hashCode());
        assertNotEquals(brand, new Brand("http://b.example/", "A"));
        assertNotEquals(brand, new Brand("http://a.example/", "B"));
        // A brand built with an int as its first argument differs from the string-built one, even
        // with the same name.
        assertNotEquals(brand, new Brand(1, "A"));
    }
}
