package com.example.beautifulmumu;

public final class R {
}
