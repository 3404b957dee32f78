package com.valtavo.startobj.util.http;

/**
 * The server answered with an errcode other than 0; the message is the server's own text.
 */
public class SOServertReturnErrorException extends Exception {

    public SOServertReturnErrorException(String message) {
        super(message);
    }
}
