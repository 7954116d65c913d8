# placeholder (art missing)
node KART_3
tri -0.2 0 0 0.2 0 0 0 0.3 0
