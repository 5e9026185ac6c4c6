// Stand-in for OkGo 3.x (com.lzy.okgo): StorageException, a local storage failure.
package com.lzy.okgo.exception;

public class StorageException extends Exception {
}
