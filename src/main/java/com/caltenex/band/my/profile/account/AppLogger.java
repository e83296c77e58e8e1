/*
 * The name some account screens log through; it is AccountLogger under another name.
 */
package com.caltenex.band.my.profile.account;

final class AppLogger extends AccountLogger {
    private AppLogger() {
    }
}
