/*
 * Checks by reflection that ConverterName survives to run time, and that its value is "gson" when
 * left out.
 */
package com.syvovan.material.news;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConverterNameTest {
    @ConverterName("jackson")
    void named() {
    }

    @ConverterName
    void unnamed() {
    }

    @Test
    public void valueAndDefaultAreReadAtRunTime() throws Exception {
        assertEquals("jackson", getClass().getDeclaredMethod("named").getAnnotation(ConverterName.class).value());
        assertEquals("gson", getClass().getDeclaredMethod("unnamed").getAnnotation(ConverterName.class).value());
    }
}
