package com.pelmetor.gui;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

/* needs the JVM's splash: Surefire starts the JVM with -splash: */
class splashScreenTest {
    @Test
    void animatesOverTheSplash() {
        assertDoesNotThrow(() -> new splashScreen().animate());
    }
}
