/*
 * Contract for items that expose a text label through getLabel.
 */
package com.bm.ui.im.item;

public abstract interface LabeledItem
{
  public abstract String getLabel();
}
