package com.lanbelor.jchartlib;

public final class R {
}
