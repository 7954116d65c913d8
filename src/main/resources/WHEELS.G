# placeholder (art missing)
node WHEELS
tri -0.2 0 0 0.2 0 0 0 0.3 0
