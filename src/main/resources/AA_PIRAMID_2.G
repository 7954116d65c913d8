# placeholder (art missing)
node AA_PIRAMID_2
tri -0.2 0 0 0.2 0 0 0 0.3 0
