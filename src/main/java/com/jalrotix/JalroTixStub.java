/*
 * Empty class that cannot be instantiated, with a private constructor and no members.
 */
package com.jalrotix;

public final class JalroTixStub {
    private JalroTixStub() {}
}
