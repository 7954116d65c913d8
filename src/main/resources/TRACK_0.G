# straight piece, 40 long, from the origin along -x, left at +z
node TRACK_0
tex /asphalt.png
tri 0 0 -6 -40 0 -6 -40 0 6
tri 0 0 -6 -40 0 6 0 0 6
slot AA_SLOT_BANDL0 0 0 4
slot AA_SLOT_BANDL1 -10 0 4
slot AA_SLOT_BANDL2 -20 0 4
slot AA_SLOT_BANDL3 -30 0 4
slot AA_SLOT_BANDR0 0 0 -4
slot AA_SLOT_BANDR1 -10 0 -4
slot AA_SLOT_BANDR2 -20 0 -4
slot AA_SLOT_BANDR3 -30 0 -4
