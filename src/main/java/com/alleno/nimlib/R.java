package com.alleno.nimlib;

public final class R {
   private R() {
    }
}
