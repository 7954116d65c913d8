# placeholder (art missing)
node AA_PIRAMID_1
tri -0.2 0 0 0.2 0 0 0 0.3 0
