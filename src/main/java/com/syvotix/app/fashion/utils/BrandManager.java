/*
 * Builds, once per process, the fixed catalogue of brands the app offers and keeps it as a map
 * from position to brand in alphabetical name order. getInstance creates the single instance on
 * first call, and the constructor fills the map through initBrands. initBrands inserts every brand
 * under a running index, then replaces the map with a copy that sortByValues has re-keyed in
 * sorted order. getBrandMap hands every caller that same map object rather than a copy.
 */
package com.syvotix.app.fashion.utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class BrandManager {
    /**
     * Created lazily by getInstance and guarded by that method's lock.
     */
    private static BrandManager instance;

    /**
     * Declared as HashMap but always holds a LinkedHashMap, whose iteration order is what callers
     * see as list order; after initBrands the keys run from 0 to n-1 in name order.
     */
    private HashMap<Integer, Brand> brandMap = new LinkedHashMap<>();

    private BrandManager() {
        initBrands();
    }

    private void initBrands() {
        brandMap.clear();

        // Keys come from a pre-incremented counter, so the 72 entries get keys 0 to 71 in the
        // order written; these keys are temporary and are replaced by sortByValues.
        int index = 0;
        brandMap.put(index, new Brand("http://www.dolcegabbana.com/", "Dolce&Gabana"));
        brandMap.put(++index, new Brand("http://www.prada.com/", "Prada"));
        brandMap.put(++index, new Brand("http://zara.com/", "Zara"));
        brandMap.put(++index, new Brand("http://bershka.com/", "Bershka"));
        brandMap.put(++index, new Brand("http://louisvuitton.com/", "Louis Vuitton"));
        brandMap.put(++index, new Brand("http://mango.com/", "Mango"));
        brandMap.put(++index, new Brand("http://benetton.com/", "United Colors of Benetton"));
        brandMap.put(++index, new Brand("http://shop.timberland.com/", "Timberland"));
        brandMap.put(++index, new Brand("http://global.lacoste.com/", "Lacoste"));
        brandMap.put(++index, new Brand("http://www.promod.com/", "Promod"));
        brandMap.put(++index, new Brand("http://www.topshop.com/", "TOPSHOP"));
        brandMap.put(++index, new Brand("http://www.nike.com/", "Nike"));
        brandMap.put(++index, new Brand("http://www.global.adidas.com/", "Adidas"));
        brandMap.put(++index, new Brand("http://www.armani.com/", "Armani"));
        brandMap.put(++index, new Brand("http://uk.accessorize.com/", "Accessorize"));
        brandMap.put(++index, new Brand("http://www.befree.ru/", "Befree"));
        brandMap.put(++index, new Brand("http://www.colins.ru/", "Colin's"));
        brandMap.put(++index, new Brand("http://www.columbia.com/", "Columbia"));
        brandMap.put(++index, new Brand("http://www.carlopazolini.com/", "Carlo Pazolini"));
        brandMap.put(++index, new Brand("http://www.fredperry.com/", "Fred Perry"));
        brandMap.put(++index, new Brand("http://www.gucci.com/us/home", "Gucci"));
        brandMap.put(++index, new Brand("http://lee.com/", "Lee"));
        brandMap.put(++index, new Brand("http://www.marksandspencer.com/", "Marks & Spencer"));
        brandMap.put(++index, new Brand("http://www.mexx.com/", "Mexx"));
        brandMap.put(++index, new Brand("http://www.motivi.com//", "Motivi"));
        brandMap.put(++index, new Brand("http://www.next.co.uk/", "Next"));
        brandMap.put(++index, new Brand("http://www.newbalance.com//", "New Balance"));
        brandMap.put(++index, new Brand("http://ostin.com/", "Ostin"));
        brandMap.put(++index, new Brand("http://www.pepejeans.com/", "Pepe Jeans"));
        brandMap.put(++index, new Brand("http://zarina.ru/", "Zarina"));
        brandMap.put(++index, new Brand("http://www.vichy.com/", "Vichy"));
        brandMap.put(++index, new Brand("http://global.tommy.com/", "Tommy Hilfiger"));
        brandMap.put(++index, new Brand("http://www.puma.com/", "Puma"));
        brandMap.put(++index, new Brand("http://global.reebok.com/", "Reebok"));
        brandMap.put(++index, new Brand("http://www.reserved.com/", "Reserved"));
        brandMap.put(++index, new Brand("http://incity.ru/", "INCITY"));
        brandMap.put(++index, new Brand("http://www.jennyfer.com/", "Jennyfer"));
        brandMap.put(++index, new Brand("http://brand.joop.com/", "Joop"));
        brandMap.put(++index, new Brand("https://www.kenzo.com/en/", "Kenzo"));
        brandMap.put(++index, new Brand("http://www.lanvin.com/", "Lanvin"));
        brandMap.put(++index, new Brand("http://global.levi.com/", "Levis"));
        brandMap.put(++index, new Brand("http://loverepublic-shop.com/", "Love Republic"));
        brandMap.put(++index, new Brand("http://www.marc-o-polo.de/", "Marc O\u2019Polo"));
        brandMap.put(++index, new Brand("http://eu.marella.com/en/shop-online/", "Marella"));
        brandMap.put(++index, new Brand("http://www.marykay.com/", "Mary Kay"));
        brandMap.put(++index, new Brand("http://www.newyorker.de/", "New Yorker"));
        brandMap.put(++index, new Brand("http://www.newlook.com/", "New Look"));
        brandMap.put(++index, new Brand("http://www.pollini.com/", "Pollini"));
        brandMap.put(++index, new Brand("http://www.johnrichmond.com/", "Richmond"));
        brandMap.put(++index, new Brand("http://www.savage.ru/", "Savage"));
        brandMap.put(++index, new Brand("http://www.chanel.com/", "Chanel"));
        brandMap.put(++index, new Brand("http://www.chester-shoes.com/", "Chester"));
        brandMap.put(++index, new Brand("http://www.dior.com/", "Dior"));
        brandMap.put(++index, new Brand("http://www.bikkembergs.com//", "Dirk Bikkembergs"));
        brandMap.put(++index, new Brand("http://www.diesel.com/", "Diesel"));
        brandMap.put(++index, new Brand("http://www.escada.com/", "Escada"));
        brandMap.put(++index, new Brand("http://www.emiliopucci.com/", "Emilio Pucci"));
        brandMap.put(++index, new Brand("http://www.geox.com/", "Geox"));
        brandMap.put(++index, new Brand("http://www.giambattistavalli.com/", "Giambattista Valli"));
        brandMap.put(++index, new Brand("http://www.givenchy.com/en/", "Givenchy"));
        brandMap.put(++index, new Brand("http://www.liujo.com/", "Liu Jo"));
        brandMap.put(++index, new Brand("http://it.maxmara.com/", "Max Mara"));
        brandMap.put(++index, new Brand("http://www.oysho.com/", "Oysho"));
        brandMap.put(++index, new Brand("http://store.robertocavalli.com/", "Roberto Cavalli"));
        brandMap.put(++index, new Brand("http://www.esprit.com/", "ESPRIT"));
        brandMap.put(++index, new Brand("http://www.massimodutti.com/", "Massimo Dutti"));
        brandMap.put(++index, new Brand("http://www.fendi.com/", "FENDI"));
        brandMap.put(++index, new Brand("http://www.ferragamo.com/", "Salvatore Ferragamo"));
        brandMap.put(++index, new Brand("http://us.versace.com/", "Versace"));
        brandMap.put(++index, new Brand("http://www.fabishoes.it/", "Fabi"));
        brandMap.put(++index, new Brand("http://www.gasjeans.com/", "Gas"));
        brandMap.put(++index, new Brand("http://www.hm.com/", "H&M"));

        // Reassigns the field to the new sorted map; the unsorted one filled above is dropped.
        brandMap = sortByValues(brandMap);
    }

    /**
     * Sorts the map's entries by value using the values' own compareTo, then copies the values
     * into a new LinkedHashMap under fresh keys 0, 1, 2 and so on, discarding the old keys. For
     * example, {0: name "B", 1: name "A"} becomes {0: "A", 1: "B"}. Because of the raw types, a
     * value that is not Comparable fails with ClassCastException at sort time.
     */
    private LinkedHashMap sortByValues(HashMap map) {
        List list = new LinkedList(map.entrySet());
        // Defined Custom Comparator here
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // Each entry's value is a Brand, so this ends in Brand.compareTo and orders by
                // name.
                return ((Comparable) ((Map.Entry) (o1)).getValue())
                        .compareTo(((Map.Entry) (o2)).getValue());
            }
        });

        // Here I am copying the sorted list in HashMap
        // using LinkedHashMap to preserve the insertion order
        LinkedHashMap sortedHashMap = new LinkedHashMap();
        int index = 0;
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            // Renumbering here is what lets keys double as list positions in the sorted order.
            sortedHashMap.put(index++, entry.getValue());
        }
        return sortedHashMap;
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances; the first caller pays for building and sorting the list.
     */
    public static synchronized BrandManager getInstance() {
        if (instance == null) {
            instance = new BrandManager();
        }
        return instance;
    }

    /**
     * Returns the live field, not a copy, so any change a caller makes to the map is seen by every
     * other caller.
     */
    public Map<Integer, Brand> getBrandMap() {
        return brandMap;
    }


    class ValueComparator implements Comparator<Integer> {

        Map<Integer, Brand> base;

        public ValueComparator(Map<Integer, Brand> base) {
            this.base = base;
        }

        // Note: this comparator imposes orderings that are inconsistent with equals.
        @Override
        public int compare(Integer a, Integer b) {
            return base.get(a).getName().compareTo(base.get(b).getName());
        }
    }
}
