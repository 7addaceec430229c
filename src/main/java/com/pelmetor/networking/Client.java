/*
 * Declares an empty Client class with no fields or methods.
 */
package com.pelmetor.networking;

public class Client {
}
