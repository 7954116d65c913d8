# placeholder (art missing)
node BIKE_0_L
tri -0.2 0 0 0.2 0 0 0 0.3 0
slot AA_SLOT_WHEELS 0 0.3 0
